/*
 * Wraps a MaskPageHolder as a MessageDetailContext, the parent type that the MessageInputComponent
 * and MessageOverlayComponent builders accept. The holder must be given through setComponent
 * before build(). The resulting object keeps no state besides the holder and answers each getter
 * by delegating to the holder or to a static provider.
 */
package com.netease.bae.message.impl.detail.holder;

import com.netease.bae.message.databinding.MessageDetailFragmentBinding;
import com.netease.bae.message.impl.detail.MessageDetailFragment;
import com.netease.bae.message.impl.detail.mask.MaskPageParam;

import unnamed.MaskPageHolder;
import unnamed.MessageBindingProvider;
import unnamed.MessageDetailContext;
import unnamed.MessageDetailFragmentFactory;
import unnamed.Preconditions4;

public final class MessageDetailComponent {
  private MessageDetailComponent() {
  }

  public static MessageDetailComponentBuilder builder() {
    return new MessageDetailComponentBuilder();
  }

  public static final class MessageDetailComponentBuilder {
    private MaskPageHolder component;

    private MessageDetailComponentBuilder() {
    }

    public MessageDetailContext build() {
      // The holder has no default, so it is checked here rather than created.
      Preconditions4.checkSet(component,MaskPageHolder.class);
      return new MessageDetailComponent.MessageDetailComponentImpl(component);
    }

    public MessageDetailComponentBuilder setComponent(MaskPageHolder component) {
      this.component = Preconditions4.checkNonNull(component);
      return this;
    }
  }

  private static final class MessageDetailComponentImpl implements MessageDetailContext {
    private final MessageDetailComponentImpl self = this;

    private final MaskPageHolder component;

    private MessageDetailComponentImpl(MaskPageHolder component) {
      this.component = component;
    }

    @Override
    public MessageDetailFragment getFragment() {
      // Not cached: each call asks MessageDetailFragmentFactory again, and the input and overlay
      // components call this once per helper they build.
      return MessageDetailFragmentFactory.provideMessageDetailFragment(component);
    }

    @Override
    public MessageDetailFragmentBinding getBinding() {
      return MessageBindingProvider.provide(component);
    }

    @Override
    public MaskPageParam getMaskParam() {
      return component.getMaskParam();
    }

    @Override
    public int getSourceType() {
      return component.getSource();
    }
  }
}
