package app.functions

/**
 * A three-argument function.
 *
 * @param P1 the type of the first argument.
 * @param P2 the type of the second argument.
 * @param P3 the type of the third argument.
 * @param R the return type.
 */
interface Function3<in P1, in P2, in P3, out R> : Function<R> {
    /**
     * Invokes the function with the specified arguments.
     */
    public fun invoke(p1: P1, p2: P2, p3: P3): R
}
