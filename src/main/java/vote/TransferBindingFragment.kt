/*
 * Fragment that only inflates its view binding in initBinding and does nothing after creation.
 */
package vote

import android.os.Bundle
import app.binding.Test123Binding
import com.dorridor.npc.base.BaseFragmentBinding

class TransferBindingFragment : BaseFragmentBinding<Test123Binding>() {
    override fun afterCreate(savedInstanceState: Bundle?) {

    }

    override fun initBinding() {
        setBinding(Test123Binding.inflate(layoutInflater))
    }
}
