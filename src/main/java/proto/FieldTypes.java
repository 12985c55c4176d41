/*
 * The marker classes are empty and package-private. Each verifier keeps one shared INSTANCE, typed
 * as the ValueVerifier interface, so schemas can name a single object.
 */
package proto;

// Types of message fields that nothing here reads, and the verifiers the schemas name for enum fields.
final class BoxInfo {
}

final class SourceInfo {
}

final class TransformSpec {
}

final class FormatSpec {
}

final class SizeSpec {
}

final class FeatureEntry {
}

final class ItemGroup {
    /**
     * Item is a static nested class, so it needs no ItemGroup instance.
     */
    static final class Item {
    }
}

final class ObjectKindVerifier implements ValueVerifier {
    /**
     * Created when the class loads; every reference gets this same object.
     */
    public static final ValueVerifier INSTANCE = new ObjectKindVerifier();
}

final class FeatureKindVerifier implements ValueVerifier {
    public static final ValueVerifier INSTANCE = new FeatureKindVerifier();
}

final class FeatureModeVerifier implements ValueVerifier {
    public static final ValueVerifier INSTANCE = new FeatureModeVerifier();
}

final class FileKindVerifier implements ValueVerifier {
    public static final ValueVerifier INSTANCE = new FileKindVerifier();
}

final class FileStateVerifier implements ValueVerifier {
    public static final ValueVerifier INSTANCE = new FileStateVerifier();
}
