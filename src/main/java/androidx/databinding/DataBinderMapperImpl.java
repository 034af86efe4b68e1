package androidx.databinding;

/**
 * DataBindingUtil's static initializer does {@code new androidx.databinding.DataBinderMapperImpl()}.
 * No served artifact ships this class (Gradle generates it); it merges the per-module mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The app module's mapper, com.live.play.xinlian.DataBinderMapperImpl, loaded by name on
        // the first lookup: it builds only together with the app's screens.
        addMapper("com.live.play.xinlian");
    }
}
