/*
 * Subclasses the AndroidX FileProvider unchanged and inherits all of its behavior.
 */
package cn.ss.dswp.lcyh;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
