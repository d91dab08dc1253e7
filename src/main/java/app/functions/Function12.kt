package app.functions

/**
 * A 12-argument function
 *
 * @param P1 the type of the first argument.
 * @param P2 the type of the second argument.
 * @param P3 the type of the third argument.
 * @param P4 the type of the fourth argument.
 * @param P5 the type of the fifth argument.
 * @param P6 the type of the sixth argument.
 * @param P7 the type of the seventh argument.
 * @param P8 the type of the eighth argument.
 * @param P9 the type of the ninth argument.
 * @param P10 the type of the tenth argument.
 * @param P11 the type of the eleventh argument.
 * @param P12 the type of the twelfth argument.
 * @param R the return type.
 */
interface Function12<
    in P1,
    in P2,
    in P3,
    in P4,
    in P5,
    in P6,
    in P7,
    in P8,
    in P9,
    in P10,
    in P11,
    in P12,
    out R,
    > : Function<R> {
    /**
     * Invokes the function with the specified arguments.
     */
    public fun invoke(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5, p6: P6, p7: P7, p8: P8, p9: P9, p10: P10, p11: P11, p12: P12): R
}
