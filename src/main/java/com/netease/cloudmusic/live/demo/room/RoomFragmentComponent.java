/*
 * Wraps one FragmentBindingHolder as a FragmentBindingHolder2, the host type that both room
 * components accept. setModule must be called before build. The result answers every getFragment
 * and getBinding call by passing the holder to FragmentProvider or ViewBindingProvider again.
 */
package com.netease.cloudmusic.live.demo.room;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;

import unnamed.FragmentBindingHolder;
import unnamed.FragmentBindingHolder2;
import unnamed.FragmentProvider;
import unnamed.Preconditions4;
import unnamed.ViewBindingProvider;

public final class RoomFragmentComponent {
  private RoomFragmentComponent() {
  }

  public static RoomFragmentComponentBuilder newBuilder() {
    return new RoomFragmentComponentBuilder();
  }

  public static final class RoomFragmentComponentBuilder {
    private FragmentBindingHolder module;

    private RoomFragmentComponentBuilder() {
    }

    /**
     * The holder goes to checkSet with its class before the wrapper is created; no default exists
     * for it.
     */
    public FragmentBindingHolder2 build() {
      Preconditions4.checkSet(module, FragmentBindingHolder.class);
      return new RoomFragmentComponentImpl(module);
    }

    public RoomFragmentComponentBuilder setModule(FragmentBindingHolder module) {
      this.module = Preconditions4.checkNonNull(module);
      return this;
    }
  }

  private static final class RoomFragmentComponentImpl implements FragmentBindingHolder2 {
    private final FragmentBindingHolder module;

    private final RoomFragmentComponentImpl self = this;

    private RoomFragmentComponentImpl(FragmentBindingHolder moduleParam) {
      this.module = moduleParam;
    }

    @Override
    public Fragment getFragment() {
      // Nothing is cached here, so each provide method in the room components triggers its own
      // FragmentProvider.createFragment call.
      return FragmentProvider.createFragment(module);
    }

    @Override
    public LiveInfoLayoutBinding getBinding() {
      return ViewBindingProvider.createBinding(module);
    }
  }
}
