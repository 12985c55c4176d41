/*
 * Declares empty package-private classes that the message schemas use only as distinct field
 * types, plus four enum-field verifiers. The empty classes have no members, constructors or state.
 * Each verifier is a stateless object that is created once, when its class initializes, and kept
 * in a public static final field. Every schema that names a verifier therefore shares that one
 * object.
 */
package app.proto;

// Types of message fields that nothing here reads.
final class ExtraInfo {
}

final class MetaInfo {
}

final class MoreInfo {
}

final class LeftInfo {
}

final class RightInfo {
}

final class CommonOptions {
}

final class InputOptions {
}

final class OutputOptions {
}

final class PendingEntry {
}

final class PageSettings {
}

final class OptionsA {
}

final class OptionsB {
}

final class OptionsC {
}

final class OptionsD {
}

final class OptionsE {
}

final class OptionsF {
}

final class OptionsG {
}

final class OptionsI {
}

final class OptionsJ {
}

final class OptionsK {
}

final class OptionsL {
}

final class OptionsM {
}

final class OptionsN {
}

final class OptionsO {
}

final class OptionsP {
}

final class OptionsQ {
}

final class OptionsR {
}

final class OptionsS {
}

final class OptionsT {
}

final class OptionsU {
}

final class OptionsV {
}

final class OptionsW {
}

final class OptionsX {
}

final class OptionsY {
}

final class OptionsZ {
}

final class OptionsAA {
}

final class OptionsAB {
}

final class OptionsAC {
}

final class OptionsAD {
}

final class OptionsAE {
}

final class OptionsAF {
}

final class OptionsAG {
}

final class OptionsAH {
}

final class OptionsAI {
}

final class OptionsAJ {
}

final class OptionsAK {
}

final class OptionsAL {
}

final class OptionsAM {
}

final class OptionsAO {
}

final class OptionsAP {
}

/**
 * Journal declares nothing of its own besides the nested Write class, which is reached as
 * Journal.Write.
 */
final class Journal {
    static final class Write {
    }
}

// The verifiers the schemas name for enum fields.
final class EntriesVerifier implements ValueVerifier {
    /**
     * EntriesVerifier and SettingsVerifier expose their object as instance, while
     * SourceTypeVerifier and FlagVerifier use INSTANCE; a reference must use each class's own
     * spelling.
     */
    public static final ValueVerifier instance = new EntriesVerifier();
}

final class SettingsVerifier implements ValueVerifier {
    public static final ValueVerifier instance = new SettingsVerifier();
}

final class SourceTypeVerifier implements ValueVerifier {
    public static final ValueVerifier INSTANCE = new SourceTypeVerifier();
}

final class FlagVerifier implements ValueVerifier {
    public static final ValueVerifier INSTANCE = new FlagVerifier();
}
