package work.constraints

import androidx.work.c_2
import u2.h_2

private val TAG: String = h_2.tagWithPrefix("ConstraintTrkngWrkr")

private fun hasConstrainedState(future: f3.c_2<c_2.a_2>): Boolean {
    return future.q(c_2.a_2.a())
}

private fun hasUnconstrainedState(future: f3.c_2<c_2.a_2>): Boolean {
    return future.q(c_2.a_2.b())
}
