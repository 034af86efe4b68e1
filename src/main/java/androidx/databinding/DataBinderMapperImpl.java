/*
 * Merges the data-binding mappers of all modules; the package-private constructor registers the
 * app module's mapper, so lookups reach that module's generated bindings.
 */
package androidx.databinding;

/**
 * DataBindingUtil's static initializer does {@code new androidx.databinding.DataBinderMapperImpl()}.
 * No served artifact ships this class (Gradle generates it); it merges the per-module mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.live.play.xinlian.DataBinderMapperImpl());
    }
}
