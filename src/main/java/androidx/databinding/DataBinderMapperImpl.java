package androidx.databinding;

/**
 * Normally generated into the app: DataBindingUtil creates this class by name and asks it for each
 * layout's binding, so it hands over to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.wk.nhjk.app.DataBinderMapperImpl());
  }
}
