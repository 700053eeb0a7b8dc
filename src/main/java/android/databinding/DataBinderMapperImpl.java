package android.databinding;

/**
 * The mapper DataBindingUtil looks for: it merges the app's own mapper, whose dependencies bring
 * in the base adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lorrolio.seconds.app.DataBinderMapperImpl());
  }
}
