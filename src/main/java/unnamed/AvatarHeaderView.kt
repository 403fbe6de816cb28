/*
 * A layout item that inflates its own ComponentFemaleMatchBinding and fills three binding
 * variables from the two constructor strings and one fixed image address. It spans the parent's
 * width and wraps its content height, within a margined layout.
 */
package unnamed

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.netease.heatup.databinding.ComponentFemaleMatchBinding

class AvatarHeaderView(context: FragmentActivity, marginTop: Int, private val otherAvatarUrl: String, private val myUrl: String) : MarginedLayoutItem<ComponentFemaleMatchBinding>(context, marginTop) {

    private val binding: ComponentFemaleMatchBinding = ComponentFemaleMatchBinding.inflate(LayoutInflater.from(context))

    override fun getBinding(): ComponentFemaleMatchBinding = binding

    override fun createLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Property initializers and init blocks run in declaration order, so binding is already
     * inflated before these assignments.
     */
    init {
        binding.nameText = otherAvatarUrl
        binding.cityText = myUrl
        binding.ageText = "https://p1.cdn.example/icheart.webp"
    }


}
