package app.names

import kotlin.reflect.jvm.internal.impl.name.FqName

fun startsWithPackage(packageName: String, startWith: String): Boolean {
    // With prefix "a.b", "a.b.c" passes and "a.bc" fails because index 3 holds 'c'; the name must
    // be longer than the prefix.
    return packageName.startsWith(startWith) && packageName[startWith.length] == '.'
}

fun FqName.isSubpackageOf(packageName: FqName): Boolean {
    // The equality test must stay before startsWithPackage, which reads one character past the
    // prefix.
    return packageName.isRoot || this == packageName || startsWithPackage(asString(), packageName.asString())
}

/**
 * Checks a qualified name.
 *
 * Dot separated segments of the qualified name must be Java identifiers and
 * there must be no surrounding whitespaces.
 */
fun isValidQualifiedName(name: String?): Boolean {
    if (name == null) {
        return false
    }
    var state: NameState = NameState.BEGINNING
    for (ch in name) {
        when (state) {
            NameState.BEGINNING, NameState.AFTER_DOT -> {
                if (!Character.isJavaIdentifierStart(ch)) {
                    return false
                }
                state = NameState.MIDDLE
            }
            NameState.MIDDLE -> {
                // Two dots in a row fail, since '.' cannot start an identifier.
                if (ch == '.') {
                    state = NameState.AFTER_DOT
                } else if (!Character.isJavaIdentifierPart(ch)) {
                    return false
                }
            }
        }
    }
    // Dot was the last character
    return state != NameState.AFTER_DOT
}

fun FqName.parentOrNull(): FqName? {
    return if (isRoot) null else parent()
}

/**
 * If this follows [prefix], returns a name relative to [prefix].
 * For example, for FqName("test.a.b").relativeTo("test.a") returns FqName("b").
 * Returns this if prefix is not a prefix of this name.
 * Returns FqName.ROOT if prefix is this name.
 */
fun FqName.relativeTo(prefix: FqName): FqName {
    if (!isSubpackageOf(prefix) || prefix.isRoot) return this
    if (this == prefix) return FqName.ROOT
    // The +1 skips the dot: "test.a.b" relative to "test.a" is substring(7), giving "b".
    return FqName(asString().substring(prefix.asString().length + 1))
}

// True when the direct parent of this name is [packageName].
fun FqName.isParentPackage(packageName: FqName): Boolean {
    return parentOrNull() == packageName
}

fun <V> FqName.findNearestValue(values: Map<FqName, V>): V? {
    // Only an exact key or the direct parent counts; an exact key relativises to FqName.ROOT, a
    // parent to itself.
    return values.filter { (it.key == this || isParentPackage(it.key)) }
        .minByOrNull { it.key.relativeTo(this).asString().length }
        ?.value
}
