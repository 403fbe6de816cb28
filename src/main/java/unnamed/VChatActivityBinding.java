package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.netease.bae.message.databinding.ActivityVchatBinding;

/**
 * The call screen's activity and its view binding, which every call-screen presenter is built with.
 */
public interface VChatActivityBinding {

    FragmentActivity activity();

    ActivityVchatBinding binding();
}
