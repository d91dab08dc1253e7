package app.functions

/**
 * A five-argument function.
 *
 * @param P1 the type of the first argument.
 * @param P2 the type of the second argument.
 * @param P3 the type of the third argument.
 * @param P4 the type of the fourth argument.
 * @param P5 the type of the fifth argument.
 * @param R the return type.
 */
interface Function5<in P1, in P2, in P3, in P4, in P5, out R> : Function<R> {
    /**
     * Invokes the function with the specified arguments.
     */
    public fun invoke(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5): R
}
