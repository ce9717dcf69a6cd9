// Stand-in for androidx.databinding's DataBindingComponent (the data-binding runtime is not served
// here); used by the app's generated bindings in runs and tests; not part of the app.
package androidx.databinding;

/**
 * Carrier of binding-adapter instances. This app declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
