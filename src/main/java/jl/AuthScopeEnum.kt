package jl

/** How much of a connected account is shared, by scope code. */
enum class AuthScopeEnum(val typeCode: Int) {
    ALL(1)
}
