/*
 * Combines several DataBinderMapper instances into one lookup. The constructor registers the app's
 * mapper, and addMapper then walks that mapper's dependencies depth-first. Each query method asks
 * the registered mappers in that order and returns the first real answer: non-null for bindings
 * and strings, non-zero for layout ids. mMappers holds the search order and mExistingMappers the
 * classes already registered, and addMapper keeps the two in step.
 */
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Generated per app by the data-binding compiler: the mapper that DataBindingUtil loads. It joins
 * the app's mapper with the mappers it depends on, each taken once, and asks them in turn.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private final List<DataBinderMapper> mMappers = new ArrayList<DataBinderMapper>();

  /**
   * Keyed by class rather than by instance, so a second mapper of an already-seen class is dropped
   * even when it is a different object.
   */
  private final Set<Class<? extends DataBinderMapper>> mExistingMappers = new HashSet<Class<? extends DataBinderMapper>>();

  DataBinderMapperImpl() {
    addMapper(new cn.ss.dswp.lcyh.DataBinderMapperImpl());
  }

  private void addMapper(DataBinderMapper mapper) {
    // Set.add returns false for a class already present. That check also ends the recursion when
    // two mappers list each other as dependencies, which would otherwise loop forever.
    if (mExistingMappers.add(mapper.getClass())) {
      mMappers.add(mapper);
      for (DataBinderMapper dependency : mapper.collectDependencies()) {
        addMapper(dependency);
      }
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    for (DataBinderMapper mapper : mMappers) {
      // The first mapper that recognises the layout wins, so a mapper registered earlier shadows a
      // later one that claims the same layout id.
      ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
      if (result != null) {
        return result;
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    for (DataBinderMapper mapper : mMappers) {
      ViewDataBinding result = mapper.getDataBinder(bindingComponent, views, layoutId);
      if (result != null) {
        return result;
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    for (DataBinderMapper mapper : mMappers) {
      int result = mapper.getLayoutId(tag);
      // Zero is the "unknown tag" answer here, so a mapper returning 0 passes the question on to
      // the next one.
      if (result != 0) {
        return result;
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    for (DataBinderMapper mapper : mMappers) {
      String result = mapper.convertBrIdToString(id);
      if (result != null) {
        return result;
      }
    }
    return null;
  }
}
