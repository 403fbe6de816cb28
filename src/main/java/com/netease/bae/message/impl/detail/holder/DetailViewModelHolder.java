/*
 * Builds and wires a fixed set of binder and observer objects for one Android host, entirely
 * inside whichever of the seven constructors matches the caller's arguments. Every constructor
 * runs the same sequence. Most objects are anonymous subclasses whose protected lookup hook, named
 * findViewModel, getViewModel or obtainViewModel depending on the class, forwards to this class's
 * public getViewModel, which is therefore the one source of view models for all of them. At four
 * points a view model is resolved directly: getViewModel is asked first, then ViewModelProvider on
 * the store owner if that gave null, and the result goes with the lifecycle owner to an observer
 * or binder. The constructors differ only in which argument acts as view model store owner and
 * which as lifecycle owner, and the holder keeps no state between calls.
 */
package com.netease.bae.message.impl.detail.holder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.message.impl.detail.BooleanSyncBinder;
import com.netease.bae.message.impl.detail.DetailInputBinder;
import com.netease.bae.message.impl.detail.DetailMaskBinder;
import com.netease.bae.message.impl.detail.DetailNtfObserver;
import com.netease.bae.message.impl.detail.DetailProfileBinder;
import com.netease.bae.message.impl.detail.InputStateBinder;
import com.netease.bae.message.impl.detail.MaleStateBinder;
import com.netease.bae.message.impl.detail.MaskCharacterBinder;
import com.netease.bae.message.impl.detail.MaskFlagBinder;
import com.netease.bae.message.impl.detail.MessageDetailMenuBinder;
import com.netease.bae.message.impl.detail.MessageDetailViewModel;
import com.netease.bae.message.impl.detail.MessageDetailViewModel2;
import com.netease.bae.message.impl.detail.NtfMessageBinder;
import com.netease.bae.message.impl.detail.ProfileSyncBinder;
import com.netease.bae.message.impl.detail.ProfileUserBinder;
import com.netease.bae.message.impl.detail.floatingscreen.FloatingScreenPrimaryBinder;
import com.netease.bae.message.impl.detail.floatingscreen.FloatingScreenProfileBinder;
import com.netease.bae.message.impl.detail.floatingscreen.FloatingScreenSecondaryBinder;
import com.netease.bae.message.impl.detail.guidequeue.BooleanGuideBinder;
import com.netease.bae.message.impl.detail.guidequeue.GuideVisibilityBinder;
import com.netease.bae.message.impl.detail.guidequeue.ReplyTopicGuideBinder;
import com.netease.bae.message.impl.detail.male.MaleFreeVChatTimeViewModel;
import com.netease.bae.message.impl.detail.male.MaleNtfMessageObserver;
import com.netease.bae.message.impl.detail.male.MaleProfileBinder;
import com.netease.bae.message.impl.detail.male.MaleStringBinder;
import com.netease.bae.message.impl.detail.mask.vm.MaskMatchViewModel2;
import com.netease.bae.message.impl.detail.mask.vm.MaskNtfMessageObserver;
import com.netease.bae.message.impl.detail.mask.vm.MaskProfileBinder;
import com.netease.bae.message.impl.detail.mask.vm.MaskStringBinder;
import com.netease.bae.message.impl.detail.mask.vm.MaskVkBinder;
import com.netease.bae.message.impl.detail.repo.BooleanSyncObserver;
import com.netease.bae.message.impl.detail.repo.ProfileSyncObserver;
import com.netease.bae.message.impl.input.BooleanFlagBinder;
import com.netease.bae.message.impl.input.ImageUploadBinder;
import com.netease.bae.message.impl.input.InputEventBinder;
import com.netease.bae.message.impl.input.InputMediaBinder;
import com.netease.bae.message.impl.input.InputPanelBinder;
import com.netease.bae.message.impl.input.InputPanelStateBinder;
import com.netease.bae.message.impl.input.InputTextBinder;
import com.netease.bae.message.impl.input.LiveValueBinder;
import com.netease.bae.message.impl.input.ProfileBinder;
import com.netease.bae.message.impl.input.ReplyTopicBinder;
import com.netease.bae.message.impl.input.SessionTypeBinder;
import com.netease.bae.message.impl.input.StringValueBinder;
import com.netease.bae.message.impl.message.FlagViewModelBinder;
import com.netease.bae.message.impl.message.TextViewModelBinder;
import com.netease.bae.message.impl.input.ChatRelationBinder;

import unnamed.RoomComponent;

/**
 * Declares no fields, so every object a constructor builds is made for its construction alone and
 * is never assigned; the holder gives no way to reach or release those objects later. Each binder
 * is an anonymous class created in an instance context, so each carries an implicit reference to
 * this holder. The holder therefore stays reachable for as long as any of those binders is
 * reachable from elsewhere.
 */
public class DetailViewModelHolder implements RoomComponent {

    // Supplies an existing view model; when it returns null, ViewModelProvider is used instead.
    public <T> T getViewModel(Class<T> viewModelClass) {
        // Returns null for every class. As a result, each constructor's four direct lookups always
        // fall through to ViewModelProvider when their store owner is non-null, and every binder
        // hook returns null. A subclass that overrides this method changes the source for all
        // binders and all four lookups at once. The override is called while this class's
        // constructor is still running, before the subclass's own field initializers and
        // constructor body have run, so it cannot rely on the subclass's fields.
        return null;
    }

    /**
     * Uses the single fragment as both view model store owner and lifecycle owner for everything
     * built here. Every binder gets it twice, the direct lookups fall back to its store, and the
     * four directly built objects are tied to it. AndroidX throws IllegalStateException when a
     * detached fragment is asked for its ViewModelStore, so this constructor must run only once
     * the fragment is attached whenever the fallback is reached.
     */
    public DetailViewModelHolder(Fragment fragment) {
        // Each binder is built as an anonymous subclass whose only change is the lookup hook.
        // Arguments go in the order store owner, then lifecycle owner, and every two-argument
        // constructor below keeps that order when it passes its own arguments on. Construction is
        // the whole use: this code discards the instance as soon as it is made.
        new StringValueBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                // The qualified call reaches the holder's getViewModel and not any same-named
                // method the anonymous class inherits, so whatever a subclass of the holder
                // returns is what this binder sees. With the holder as shown, that result is null
                // for every class.
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // SessionTypeBinder and ProfileBinder follow the same shape with a findViewModel hook. The
        // anonymous subclass is the only link between them and the holder's lookup; nothing else
        // connects the two objects.
        new SessionTypeBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ProfileBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // InputEventBinder's hook is named getViewModel, the same name as the holder's method, so
        // the qualifier on the delegating call is required. An unqualified
        // getViewModel(viewModelClass) inside this anonymous class would resolve to the override
        // itself and recurse until StackOverflowError. The same applies to every binder below
        // whose hook is named getViewModel.
        new InputEventBinder(fragment, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // The qualifier also matters for findViewModel binders. Java resolves an unqualified
        // method name in the innermost class that has any member method of that name. If
        // ImageUploadBinder's hierarchy declared a getViewModel of any signature, an unqualified
        // call would bind there instead of reaching the holder, and would fail to compile or call
        // the wrong method.
        new ImageUploadBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // InputMediaBinder and InputTextBinder again use the getViewModel hook name, so the
        // qualified call inside them carries the same recursion guard described for
        // InputEventBinder.
        new InputMediaBinder(fragment, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputTextBinder(fragment, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // LiveValueBinder receives the holder's result unchanged, like the other findViewModel
        // binders. With the holder as shown that result is null for every requested class, so
        // LiveValueBinder's own handling of a null lookup is what runs.
        new LiveValueBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // This ChatRelationBinder is the one imported from the input package. An unrelated class
        // with the same simple name, from the detail package, is built further down under its
        // fully qualified name, and each constructor always builds both.
        new ChatRelationBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // InputStateBinder and DetailInputBinder close the first run of binders. The holder
        // resolves its first view model itself only after them.
        new InputStateBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new DetailInputBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // First of four direct lookups that bypass binder hooks. Traced with this class as shown:
        // getViewModel returns null and the fragment is non-null, so the provider call runs and
        // its non-null result lets DetailNtfObserver be built. Because T is erased, an overriding
        // getViewModel that returned an object of the wrong class would fail here with
        // ClassCastException when the result is assigned to the MessageDetailViewModel2 variable.
        MessageDetailViewModel2 messageDetailViewModel2 = getViewModel(MessageDetailViewModel2.class);
        if(messageDetailViewModel2 == null && fragment != null) {
            // ViewModelProvider.get returns the instance the fragment's ViewModelStore already
            // holds for this class. It creates and stores one with the fragment's default factory
            // only on the first request. So several holders built on the same fragment, or any
            // other code asking that fragment for MessageDetailViewModel2, share one object.
            // AndroidX marks this call for the main thread.
            messageDetailViewModel2 = new ViewModelProvider(fragment).get(MessageDetailViewModel2.class);
        }
        // This check is kept apart from the first because a view model supplied by an overriding
        // getViewModel skips the fallback entirely; the observer is still built only when a
        // lifecycle owner exists. With fragment null and getViewModel returning null, both checks
        // fail and nothing is built here. The anonymous binders before and after still receive the
        // null fragment unchecked.
        if(messageDetailViewModel2 != null && fragment != null) {
            // DetailNtfObserver is given the view model itself rather than overriding a lookup
            // hook, so it exists only if this lookup succeeded. Like the binders, the new instance
            // is not kept by the holder.
            new DetailNtfObserver(messageDetailViewModel2, fragment);
        }
        // DetailProfileBinder is built after the MessageDetailViewModel2 fallback. By
        // ViewModelProvider's rules, any later request to the same fragment for that class returns
        // the instance just stored rather than a new one.
        new DetailProfileBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // The fully qualified name is needed because the import already binds the simple name
        // ChatRelationBinder to the input-package class, and Java allows one single-type import
        // per simple name. Both classes are built with the same arguments and both override
        // findViewModel, so dropping the qualifier would still compile but would construct the
        // input-package class a second time instead of this one.
        new com.netease.bae.message.impl.detail.ChatRelationBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // Second direct lookup, this time for MessageDetailViewModel, using the same two steps. It
        // does not depend on MessageDetailViewModel2 above, so an overriding getViewModel can
        // supply either one while the other falls back to the provider.
        MessageDetailViewModel messageDetailViewModel = getViewModel(MessageDetailViewModel.class);
        if(messageDetailViewModel == null && fragment != null) {
            messageDetailViewModel = new ViewModelProvider(fragment).get(MessageDetailViewModel.class);
        }
        if(messageDetailViewModel != null && fragment != null) {
            // NtfMessageBinder, unlike the binders built as anonymous subclasses, receives the
            // resolved view model and the fragment directly and is given no reference to the
            // holder.
            new NtfMessageBinder(messageDetailViewModel, fragment);
        }
        new ProfileUserBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // InputPanelBinder and InputPanelStateBinder override getViewModel, so both depend on the
        // qualified call not to call themselves.
        new InputPanelBinder(fragment, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputPanelStateBinder(fragment, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // TextViewModelBinder and FlagViewModelBinder name their hook obtainViewModel. The
        // override still forwards to the holder, so all three hook names end in the same method
        // and one override of getViewModel covers every binder.
        new TextViewModelBinder(fragment, fragment) {
            @Override
            protected <T> T obtainViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new FlagViewModelBinder(fragment, fragment) {
            @Override
            protected <T> T obtainViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // The floating-screen binders are built secondary, then primary, then profile. Every
        // constructor repeats this sequence, so any reordering has to be made in all seven to keep
        // the hosts wired alike.
        new FloatingScreenSecondaryBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new FloatingScreenPrimaryBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new FloatingScreenProfileBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // ProfileSyncBinder, from the detail package, and ProfileSyncObserver, from the repo
        // package just below, are separate classes. Both get a hook that forwards here, so
        // whatever an override returns for a requested class is what each of them receives.
        new ProfileSyncBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // MessageDetailMenuBinder also names its hook getViewModel, so the qualified delegating
        // call keeps it from recursing into itself.
        new MessageDetailMenuBinder(fragment, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // ProfileSyncObserver and BooleanSyncObserver come from the repo package. Despite the
        // Observer name, they are built like the binders, as anonymous subclasses overriding
        // getViewModel, and not by the direct view model hand-off used for DetailNtfObserver.
        new ProfileSyncObserver(fragment, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new BooleanSyncObserver(fragment, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // The three guide binders are built together in the order visibility, boolean, reply
        // topic. Each constructor repeats that order, so a change to it belongs in all seven.
        new GuideVisibilityBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new BooleanGuideBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ReplyTopicGuideBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new BooleanSyncBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // BooleanFlagBinder, from the input package, is a different class from MaskFlagBinder and
        // FlagViewModelBinder built elsewhere in this sequence. Each overrides its own class's
        // hook and forwards to the same holder method.
        new BooleanFlagBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ReplyTopicBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // Third direct lookup, for MaskMatchViewModel2; the local variable's name drops the 2 but
        // holds that class. The same null rules apply: the fallback runs only when the fragment is
        // non-null, and the observer is built only when both the view model and the fragment are.
        MaskMatchViewModel2 maskMatchViewModel = getViewModel(MaskMatchViewModel2.class);
        if(maskMatchViewModel == null && fragment != null) {
            maskMatchViewModel = new ViewModelProvider(fragment).get(MaskMatchViewModel2.class);
        }
        if(maskMatchViewModel != null && fragment != null) {
            // MaskNtfMessageObserver receives MaskMatchViewModel2 directly, so it is not built
            // whenever that lookup ends in null or the fragment is null.
            new MaskNtfMessageObserver(maskMatchViewModel, fragment);
        }
        // In the mask group, MaskVkBinder, MaskStringBinder and MaskProfileBinder use the
        // getViewModel hook name, while MaskCharacterBinder, DetailMaskBinder and MaskFlagBinder
        // use findViewModel. All six forward to the holder the same way.
        new MaskVkBinder(fragment, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaskStringBinder(fragment, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaskProfileBinder(fragment, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaskCharacterBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new DetailMaskBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaskFlagBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // Fourth and last direct lookup, for MaleFreeVChatTimeViewModel. As with the other three,
        // the provider is used only when getViewModel returns null and the fragment is non-null.
        MaleFreeVChatTimeViewModel maleFreeVChatTimeViewModel = getViewModel(MaleFreeVChatTimeViewModel.class);
        if(maleFreeVChatTimeViewModel == null && fragment != null) {
            maleFreeVChatTimeViewModel = new ViewModelProvider(fragment).get(MaleFreeVChatTimeViewModel.class);
        }
        if(maleFreeVChatTimeViewModel != null && fragment != null) {
            // MaleNtfMessageObserver is built with the resolved view model and the fragment, and
            // like the other direct hand-offs it never goes through the holder's hook.
            new MaleNtfMessageObserver(maleFreeVChatTimeViewModel, fragment);
        }
        // The male group closes the sequence. MaleProfileBinder and MaleStringBinder override
        // getViewModel, and MaleStateBinder overrides findViewModel.
        new MaleProfileBinder(fragment, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaleStringBinder(fragment, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // MaleStateBinder is the last object built. After this the constructor returns a holder
        // with no fields, so the only thing a caller can still do with it is call getViewModel,
        // which returns null as shown.
        new MaleStateBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
    }

    /**
     * Runs the same sequence as the fragment constructor, with the activity as both store owner
     * and lifecycle owner. View models resolved through the fallback live in the activity's
     * ViewModelStore, which is kept until the activity finishes rather than across a single
     * fragment. ComponentActivity throws IllegalStateException when its store is requested before
     * the activity is attached to its Application, so this constructor must run no earlier than
     * the activity's onCreate.
     */
    public DetailViewModelHolder(FragmentActivity activity) {
        // The activity is passed in both positions, as the fragment was above, so each binder sees
        // one object as both store owner and lifecycle owner.
        new StringValueBinder(activity, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new SessionTypeBinder(activity, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ProfileBinder(activity, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // Inside this constructor the anonymous classes capture the holder, not the activity, as
        // their enclosing instance. The activity reaches them only as a constructor argument.
        new InputEventBinder(activity, activity) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ImageUploadBinder(activity, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputMediaBinder(activity, activity) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputTextBinder(activity, activity) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new LiveValueBinder(activity, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ChatRelationBinder(activity, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputStateBinder(activity, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new DetailInputBinder(activity, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // In this constructor both null checks test the same activity reference. The checks
        // separate only in the constructors that take two arguments.
        MessageDetailViewModel2 messageDetailViewModel2 = getViewModel(MessageDetailViewModel2.class);
        // The provider is built on the activity here, so MessageDetailViewModel2 comes from the
        // activity's store. By ViewModelProvider's rules, a fragment of this activity that asks
        // the activity for the same class gets the same instance.
        if(messageDetailViewModel2 == null && activity != null) {
            messageDetailViewModel2 = new ViewModelProvider(activity).get(MessageDetailViewModel2.class);
        }
        if(messageDetailViewModel2 != null && activity != null) {
            // DetailNtfObserver is tied to the activity, so anything it relates to a lifecycle
            // follows the activity's lifecycle rather than a fragment's.
            new DetailNtfObserver(messageDetailViewModel2, activity);
        }
        new DetailProfileBinder(activity, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // The detail-package ChatRelationBinder again needs its qualified name here. Without it,
        // this line would build the input-package class a second time.
        new com.netease.bae.message.impl.detail.ChatRelationBinder(activity, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        MessageDetailViewModel messageDetailViewModel = getViewModel(MessageDetailViewModel.class);
        if(messageDetailViewModel == null && activity != null) {
            // MessageDetailViewModel is resolved from the activity's store as well. Both detail
            // view models therefore share the activity's scope whenever the fallback runs for
            // both.
            messageDetailViewModel = new ViewModelProvider(activity).get(MessageDetailViewModel.class);
        }
        if(messageDetailViewModel != null && activity != null) {
            // NtfMessageBinder is built only when the lookup produced a view model and the
            // activity is non-null.
            new NtfMessageBinder(messageDetailViewModel, activity);
        }
        new ProfileUserBinder(activity, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputPanelBinder(activity, activity) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputPanelStateBinder(activity, activity) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new TextViewModelBinder(activity, activity) {
            @Override
            protected <T> T obtainViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new FlagViewModelBinder(activity, activity) {
            @Override
            protected <T> T obtainViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new FloatingScreenSecondaryBinder(activity, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new FloatingScreenPrimaryBinder(activity, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new FloatingScreenProfileBinder(activity, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ProfileSyncBinder(activity, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // MessageDetailMenuBinder overrides getViewModel here as in every other constructor, so
        // the qualified forwarding call is needed just as much.
        new MessageDetailMenuBinder(activity, activity) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ProfileSyncObserver(activity, activity) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new BooleanSyncObserver(activity, activity) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new GuideVisibilityBinder(activity, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new BooleanGuideBinder(activity, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ReplyTopicGuideBinder(activity, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new BooleanSyncBinder(activity, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new BooleanFlagBinder(activity, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ReplyTopicBinder(activity, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        MaskMatchViewModel2 maskMatchViewModel = getViewModel(MaskMatchViewModel2.class);
        if(maskMatchViewModel == null && activity != null) {
            // MaskMatchViewModel2 obtained through this fallback is stored under its class in the
            // activity's store. A later holder built on the same activity gets that same instance
            // back instead of a fresh one.
            maskMatchViewModel = new ViewModelProvider(activity).get(MaskMatchViewModel2.class);
        }
        if(maskMatchViewModel != null && activity != null) {
            new MaskNtfMessageObserver(maskMatchViewModel, activity);
        }
        new MaskVkBinder(activity, activity) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaskStringBinder(activity, activity) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaskProfileBinder(activity, activity) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaskCharacterBinder(activity, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new DetailMaskBinder(activity, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaskFlagBinder(activity, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        MaleFreeVChatTimeViewModel maleFreeVChatTimeViewModel = getViewModel(MaleFreeVChatTimeViewModel.class);
        if(maleFreeVChatTimeViewModel == null && activity != null) {
            // MaleFreeVChatTimeViewModel follows the same rule: it is created on the first request
            // to the activity and reused on every later one until the activity's store is cleared.
            maleFreeVChatTimeViewModel = new ViewModelProvider(activity).get(MaleFreeVChatTimeViewModel.class);
        }
        if(maleFreeVChatTimeViewModel != null && activity != null) {
            new MaleNtfMessageObserver(maleFreeVChatTimeViewModel, activity);
        }
        new MaleProfileBinder(activity, activity) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaleStringBinder(activity, activity) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // Last binder of the activity constructor, matching the end of the fragment constructor.
        new MaleStateBinder(activity, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
    }

    /**
     * Splits the two roles: view models come from the fragment's store, while the observers and
     * every binder get lifecycleOwner as their lifecycle. Java picks among the seven constructors
     * by the static argument types. AndroidX Fragment and FragmentActivity implement both
     * ViewModelStoreOwner and LifecycleOwner, so some combinations, such as a Fragment followed by
     * a FragmentActivity, match several signatures with none more specific and do not compile
     * without a cast.
     */
    public DetailViewModelHolder(Fragment fragment, LifecycleOwner lifecycleOwner) {
        // From here on, every binder receives fragment as store owner and lifecycleOwner as
        // lifecycle owner. A lifecycleOwner that ends before the fragment bounds whatever the
        // binders tie to lifecycles, while view models taken from the fragment's store outlive it.
        new StringValueBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new SessionTypeBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ProfileBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputEventBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ImageUploadBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputMediaBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputTextBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new LiveValueBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ChatRelationBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputStateBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new DetailInputBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // The fallback test below checks fragment, the store owner, because that is the object the
        // provider needs. lifecycleOwner is not consulted until the observer step.
        MessageDetailViewModel2 messageDetailViewModel2 = getViewModel(MessageDetailViewModel2.class);
        if(messageDetailViewModel2 == null && fragment != null) {
            messageDetailViewModel2 = new ViewModelProvider(fragment).get(MessageDetailViewModel2.class);
        }
        // The checks now test different arguments. Worked cases, with getViewModel returning null:
        // fragment set and lifecycleOwner null gives a view model from the fragment's store but no
        // DetailNtfObserver; fragment null and lifecycleOwner set gives no view model and again no
        // observer. Only when both are set is the observer built.
        if(messageDetailViewModel2 != null && lifecycleOwner != null) {
            new DetailNtfObserver(messageDetailViewModel2, lifecycleOwner);
        }
        new DetailProfileBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new com.netease.bae.message.impl.detail.ChatRelationBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        MessageDetailViewModel messageDetailViewModel = getViewModel(MessageDetailViewModel.class);
        if(messageDetailViewModel == null && fragment != null) {
            messageDetailViewModel = new ViewModelProvider(fragment).get(MessageDetailViewModel.class);
        }
        if(messageDetailViewModel != null && lifecycleOwner != null) {
            // NtfMessageBinder is bound to lifecycleOwner, not the fragment, even though its view
            // model came from the fragment's store.
            new NtfMessageBinder(messageDetailViewModel, lifecycleOwner);
        }
        new ProfileUserBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputPanelBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputPanelStateBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new TextViewModelBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T obtainViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new FlagViewModelBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T obtainViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new FloatingScreenSecondaryBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new FloatingScreenPrimaryBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new FloatingScreenProfileBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ProfileSyncBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MessageDetailMenuBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ProfileSyncObserver(fragment, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new BooleanSyncObserver(fragment, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new GuideVisibilityBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new BooleanGuideBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ReplyTopicGuideBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new BooleanSyncBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new BooleanFlagBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ReplyTopicBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        MaskMatchViewModel2 maskMatchViewModel = getViewModel(MaskMatchViewModel2.class);
        if(maskMatchViewModel == null && fragment != null) {
            // MaskMatchViewModel2 is again drawn from the fragment's store, and it is given to
            // MaskNtfMessageObserver only if lifecycleOwner is non-null.
            maskMatchViewModel = new ViewModelProvider(fragment).get(MaskMatchViewModel2.class);
        }
        if(maskMatchViewModel != null && lifecycleOwner != null) {
            new MaskNtfMessageObserver(maskMatchViewModel, lifecycleOwner);
        }
        new MaskVkBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaskStringBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaskProfileBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaskCharacterBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new DetailMaskBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaskFlagBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        MaleFreeVChatTimeViewModel maleFreeVChatTimeViewModel = getViewModel(MaleFreeVChatTimeViewModel.class);
        if(maleFreeVChatTimeViewModel == null && fragment != null) {
            // For MaleFreeVChatTimeViewModel the same split applies: the fragment supplies it and
            // lifecycleOwner decides whether MaleNtfMessageObserver is built.
            maleFreeVChatTimeViewModel = new ViewModelProvider(fragment).get(MaleFreeVChatTimeViewModel.class);
        }
        if(maleFreeVChatTimeViewModel != null && lifecycleOwner != null) {
            new MaleNtfMessageObserver(maleFreeVChatTimeViewModel, lifecycleOwner);
        }
        new MaleProfileBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaleStringBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // Ends the fragment-plus-lifecycle constructor with the same final binder as the others.
        new MaleStateBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
    }

    /**
     * Pairs an activity as store owner with a separate lifecycle owner. View models resolved
     * through the fallback are scoped to the activity, while binders and the four direct hand-offs
     * follow lifecycleOwner.
     */
    public DetailViewModelHolder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        // Every binder below receives the activity first and lifecycleOwner second, so the
        // activity fills the store-owner position throughout this constructor.
        new StringValueBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new SessionTypeBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ProfileBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputEventBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ImageUploadBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputMediaBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputTextBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new LiveValueBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ChatRelationBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputStateBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new DetailInputBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        MessageDetailViewModel2 messageDetailViewModel2 = getViewModel(MessageDetailViewModel2.class);
        if(messageDetailViewModel2 == null && activity != null) {
            // The provider is built on the activity, not on lifecycleOwner, because only the first
            // argument is required to be a store owner in this signature.
            messageDetailViewModel2 = new ViewModelProvider(activity).get(MessageDetailViewModel2.class);
        }
        // Worked cases: activity set and lifecycleOwner null gives the activity-scoped view model
        // but no DetailNtfObserver; activity null gives no view model while getViewModel returns
        // null, so nothing is built here regardless of lifecycleOwner.
        if(messageDetailViewModel2 != null && lifecycleOwner != null) {
            new DetailNtfObserver(messageDetailViewModel2, lifecycleOwner);
        }
        new DetailProfileBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new com.netease.bae.message.impl.detail.ChatRelationBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        MessageDetailViewModel messageDetailViewModel = getViewModel(MessageDetailViewModel.class);
        if(messageDetailViewModel == null && activity != null) {
            messageDetailViewModel = new ViewModelProvider(activity).get(MessageDetailViewModel.class);
        }
        if(messageDetailViewModel != null && lifecycleOwner != null) {
            // NtfMessageBinder follows lifecycleOwner here, so it can stop before the activity
            // whose store holds its view model.
            new NtfMessageBinder(messageDetailViewModel, lifecycleOwner);
        }
        new ProfileUserBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputPanelBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputPanelStateBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new TextViewModelBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T obtainViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new FlagViewModelBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T obtainViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new FloatingScreenSecondaryBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new FloatingScreenPrimaryBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new FloatingScreenProfileBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ProfileSyncBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MessageDetailMenuBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ProfileSyncObserver(activity, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new BooleanSyncObserver(activity, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new GuideVisibilityBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new BooleanGuideBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ReplyTopicGuideBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new BooleanSyncBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new BooleanFlagBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ReplyTopicBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        MaskMatchViewModel2 maskMatchViewModel = getViewModel(MaskMatchViewModel2.class);
        if(maskMatchViewModel == null && activity != null) {
            maskMatchViewModel = new ViewModelProvider(activity).get(MaskMatchViewModel2.class);
        }
        // MaskNtfMessageObserver is likewise gated on lifecycleOwner, while the view model it
        // receives was taken from the activity.
        if(maskMatchViewModel != null && lifecycleOwner != null) {
            new MaskNtfMessageObserver(maskMatchViewModel, lifecycleOwner);
        }
        new MaskVkBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaskStringBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaskProfileBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaskCharacterBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new DetailMaskBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaskFlagBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        MaleFreeVChatTimeViewModel maleFreeVChatTimeViewModel = getViewModel(MaleFreeVChatTimeViewModel.class);
        if(maleFreeVChatTimeViewModel == null && activity != null) {
            maleFreeVChatTimeViewModel = new ViewModelProvider(activity).get(MaleFreeVChatTimeViewModel.class);
        }
        // The last direct hand-off of this constructor keeps the same rule: store lookup on the
        // activity, construction gated on lifecycleOwner.
        if(maleFreeVChatTimeViewModel != null && lifecycleOwner != null) {
            new MaleNtfMessageObserver(maleFreeVChatTimeViewModel, lifecycleOwner);
        }
        new MaleProfileBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaleStringBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaleStateBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
    }

    /**
     * Takes the store owner first and the activity second, the reverse of the
     * activity-plus-lifecycle signature, so the activity serves only as lifecycle owner. Any
     * ViewModelStoreOwner, for instance a fragment or another activity, decides where view models
     * resolved through the fallback live.
     */
    public DetailViewModelHolder(ViewModelStoreOwner viewModelStoreOwner, FragmentActivity activity) {
        // viewModelStoreOwner goes in the store-owner position and the activity in the lifecycle
        // position, keeping the order every binder constructor expects.
        new StringValueBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new SessionTypeBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ProfileBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputEventBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ImageUploadBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputMediaBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputTextBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new LiveValueBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ChatRelationBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputStateBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new DetailInputBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // With the activity serving only as lifecycle owner, MessageDetailViewModel2 comes from
        // viewModelStoreOwner's store, which can differ from the activity's own. Two holders built
        // with different store owners therefore get separate instances.
        MessageDetailViewModel2 messageDetailViewModel2 = getViewModel(MessageDetailViewModel2.class);
        // The fallback is guarded by viewModelStoreOwner, since a null store owner cannot back a
        // ViewModelProvider.
        if(messageDetailViewModel2 == null && viewModelStoreOwner != null) {
            messageDetailViewModel2 = new ViewModelProvider(viewModelStoreOwner).get(MessageDetailViewModel2.class);
        }
        // DetailNtfObserver is bound to the activity, so its lifecycle is the activity's even when
        // the view model is scoped elsewhere.
        if(messageDetailViewModel2 != null && activity != null) {
            new DetailNtfObserver(messageDetailViewModel2, activity);
        }
        new DetailProfileBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new com.netease.bae.message.impl.detail.ChatRelationBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        MessageDetailViewModel messageDetailViewModel = getViewModel(MessageDetailViewModel.class);
        if(messageDetailViewModel == null && viewModelStoreOwner != null) {
            // MessageDetailViewModel is drawn from the same store owner, so both detail view
            // models share viewModelStoreOwner's scope whenever the fallback runs for both.
            messageDetailViewModel = new ViewModelProvider(viewModelStoreOwner).get(MessageDetailViewModel.class);
        }
        if(messageDetailViewModel != null && activity != null) {
            new NtfMessageBinder(messageDetailViewModel, activity);
        }
        new ProfileUserBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputPanelBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputPanelStateBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new TextViewModelBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T obtainViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new FlagViewModelBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T obtainViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new FloatingScreenSecondaryBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new FloatingScreenPrimaryBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new FloatingScreenProfileBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ProfileSyncBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MessageDetailMenuBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ProfileSyncObserver(viewModelStoreOwner, activity) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new BooleanSyncObserver(viewModelStoreOwner, activity) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new GuideVisibilityBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new BooleanGuideBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ReplyTopicGuideBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new BooleanSyncBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new BooleanFlagBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ReplyTopicBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        MaskMatchViewModel2 maskMatchViewModel = getViewModel(MaskMatchViewModel2.class);
        if(maskMatchViewModel == null && viewModelStoreOwner != null) {
            // MaskMatchViewModel2 likewise comes from viewModelStoreOwner, not from the activity.
            maskMatchViewModel = new ViewModelProvider(viewModelStoreOwner).get(MaskMatchViewModel2.class);
        }
        if(maskMatchViewModel != null && activity != null) {
            new MaskNtfMessageObserver(maskMatchViewModel, activity);
        }
        new MaskVkBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaskStringBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaskProfileBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaskCharacterBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new DetailMaskBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaskFlagBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        MaleFreeVChatTimeViewModel maleFreeVChatTimeViewModel = getViewModel(MaleFreeVChatTimeViewModel.class);
        if(maleFreeVChatTimeViewModel == null && viewModelStoreOwner != null) {
            // The last fallback here also uses viewModelStoreOwner, keeping all four direct
            // lookups in one store.
            maleFreeVChatTimeViewModel = new ViewModelProvider(viewModelStoreOwner).get(MaleFreeVChatTimeViewModel.class);
        }
        if(maleFreeVChatTimeViewModel != null && activity != null) {
            new MaleNtfMessageObserver(maleFreeVChatTimeViewModel, activity);
        }
        new MaleProfileBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaleStringBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // Ends the store-owner-plus-activity constructor with MaleStateBinder, as in every other
        // constructor.
        new MaleStateBinder(viewModelStoreOwner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
    }

    /**
     * Takes an explicit store owner and a fragment that acts only as lifecycle owner. View models
     * resolved through the fallback live in viewModelStoreOwner's store, and the fragment's own
     * store is never used by the four direct lookups.
     */
    public DetailViewModelHolder(ViewModelStoreOwner viewModelStoreOwner, Fragment fragment) {
        // The fragment occupies the lifecycle position for every binder here, while
        // viewModelStoreOwner occupies the store position.
        new StringValueBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new SessionTypeBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ProfileBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputEventBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ImageUploadBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputMediaBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputTextBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new LiveValueBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ChatRelationBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputStateBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new DetailInputBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        MessageDetailViewModel2 messageDetailViewModel2 = getViewModel(MessageDetailViewModel2.class);
        // Worked cases, with getViewModel returning null: viewModelStoreOwner set and fragment
        // null gives a view model but no DetailNtfObserver; viewModelStoreOwner null leaves the
        // view model null and skips the observer even when the fragment is set.
        if(messageDetailViewModel2 == null && viewModelStoreOwner != null) {
            messageDetailViewModel2 = new ViewModelProvider(viewModelStoreOwner).get(MessageDetailViewModel2.class);
        }
        if(messageDetailViewModel2 != null && fragment != null) {
            new DetailNtfObserver(messageDetailViewModel2, fragment);
        }
        new DetailProfileBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new com.netease.bae.message.impl.detail.ChatRelationBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        MessageDetailViewModel messageDetailViewModel = getViewModel(MessageDetailViewModel.class);
        if(messageDetailViewModel == null && viewModelStoreOwner != null) {
            messageDetailViewModel = new ViewModelProvider(viewModelStoreOwner).get(MessageDetailViewModel.class);
        }
        if(messageDetailViewModel != null && fragment != null) {
            // NtfMessageBinder follows the fragment's lifecycle, with a view model that may
            // outlive the fragment if viewModelStoreOwner does.
            new NtfMessageBinder(messageDetailViewModel, fragment);
        }
        new ProfileUserBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputPanelBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputPanelStateBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new TextViewModelBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T obtainViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new FlagViewModelBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T obtainViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new FloatingScreenSecondaryBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new FloatingScreenPrimaryBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new FloatingScreenProfileBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ProfileSyncBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MessageDetailMenuBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ProfileSyncObserver(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new BooleanSyncObserver(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new GuideVisibilityBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new BooleanGuideBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ReplyTopicGuideBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new BooleanSyncBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new BooleanFlagBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ReplyTopicBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        MaskMatchViewModel2 maskMatchViewModel = getViewModel(MaskMatchViewModel2.class);
        if(maskMatchViewModel == null && viewModelStoreOwner != null) {
            // MaskMatchViewModel2 is taken from viewModelStoreOwner, so a fragment recreated
            // against the same store owner gets the same instance back.
            maskMatchViewModel = new ViewModelProvider(viewModelStoreOwner).get(MaskMatchViewModel2.class);
        }
        if(maskMatchViewModel != null && fragment != null) {
            new MaskNtfMessageObserver(maskMatchViewModel, fragment);
        }
        new MaskVkBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaskStringBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaskProfileBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaskCharacterBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new DetailMaskBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaskFlagBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        MaleFreeVChatTimeViewModel maleFreeVChatTimeViewModel = getViewModel(MaleFreeVChatTimeViewModel.class);
        if(maleFreeVChatTimeViewModel == null && viewModelStoreOwner != null) {
            // MaleFreeVChatTimeViewModel is resolved the same way, and MaleNtfMessageObserver is
            // gated on the fragment.
            maleFreeVChatTimeViewModel = new ViewModelProvider(viewModelStoreOwner).get(MaleFreeVChatTimeViewModel.class);
        }
        if(maleFreeVChatTimeViewModel != null && fragment != null) {
            new MaleNtfMessageObserver(maleFreeVChatTimeViewModel, fragment);
        }
        new MaleProfileBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaleStringBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaleStateBinder(viewModelStoreOwner, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
    }

    /**
     * Accepts only the two interfaces, so it is the constructor chosen when neither argument is
     * statically a Fragment or a FragmentActivity. The other six run the same wiring with narrower
     * parameter types.
     */
    public DetailViewModelHolder(ViewModelStoreOwner viewModelStoreOwner,
            LifecycleOwner lifecycleOwner) {
        // Both positions here are typed only by interface, so binders see nothing more specific
        // than a ViewModelStoreOwner and a LifecycleOwner from this constructor.
        new StringValueBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new SessionTypeBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ProfileBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputEventBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ImageUploadBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputMediaBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputTextBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new LiveValueBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ChatRelationBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputStateBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new DetailInputBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        MessageDetailViewModel2 messageDetailViewModel2 = getViewModel(MessageDetailViewModel2.class);
        if(messageDetailViewModel2 == null && viewModelStoreOwner != null) {
            // The provider depends only on the ViewModelStore of viewModelStoreOwner, so any
            // owner, not just a fragment or activity, scopes the resolved MessageDetailViewModel2.
            messageDetailViewModel2 = new ViewModelProvider(viewModelStoreOwner).get(MessageDetailViewModel2.class);
        }
        // Worked cases: both arguments set builds DetailNtfObserver; viewModelStoreOwner null with
        // getViewModel returning null leaves nothing to pass; lifecycleOwner null skips the
        // observer even though the view model was created and kept in the store.
        if(messageDetailViewModel2 != null && lifecycleOwner != null) {
            new DetailNtfObserver(messageDetailViewModel2, lifecycleOwner);
        }
        new DetailProfileBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new com.netease.bae.message.impl.detail.ChatRelationBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        MessageDetailViewModel messageDetailViewModel = getViewModel(MessageDetailViewModel.class);
        if(messageDetailViewModel == null && viewModelStoreOwner != null) {
            messageDetailViewModel = new ViewModelProvider(viewModelStoreOwner).get(MessageDetailViewModel.class);
        }
        if(messageDetailViewModel != null && lifecycleOwner != null) {
            // NtfMessageBinder is tied to lifecycleOwner, while its view model stays in
            // viewModelStoreOwner's store.
            new NtfMessageBinder(messageDetailViewModel, lifecycleOwner);
        }
        new ProfileUserBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputPanelBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new InputPanelStateBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new TextViewModelBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T obtainViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new FlagViewModelBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T obtainViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new FloatingScreenSecondaryBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new FloatingScreenPrimaryBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new FloatingScreenProfileBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ProfileSyncBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MessageDetailMenuBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ProfileSyncObserver(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new BooleanSyncObserver(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new GuideVisibilityBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new BooleanGuideBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ReplyTopicGuideBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new BooleanSyncBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new BooleanFlagBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new ReplyTopicBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        MaskMatchViewModel2 maskMatchViewModel = getViewModel(MaskMatchViewModel2.class);
        if(maskMatchViewModel == null && viewModelStoreOwner != null) {
            // MaskMatchViewModel2 is resolved from viewModelStoreOwner, following the same
            // two-step rule as in every other constructor.
            maskMatchViewModel = new ViewModelProvider(viewModelStoreOwner).get(MaskMatchViewModel2.class);
        }
        if(maskMatchViewModel != null && lifecycleOwner != null) {
            new MaskNtfMessageObserver(maskMatchViewModel, lifecycleOwner);
        }
        new MaskVkBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaskStringBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaskProfileBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaskCharacterBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new DetailMaskBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaskFlagBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        MaleFreeVChatTimeViewModel maleFreeVChatTimeViewModel = getViewModel(MaleFreeVChatTimeViewModel.class);
        if(maleFreeVChatTimeViewModel == null && viewModelStoreOwner != null) {
            // The last direct lookup of the last constructor again uses viewModelStoreOwner and
            // then gates MaleNtfMessageObserver on lifecycleOwner.
            maleFreeVChatTimeViewModel = new ViewModelProvider(viewModelStoreOwner).get(MaleFreeVChatTimeViewModel.class);
        }
        if(maleFreeVChatTimeViewModel != null && lifecycleOwner != null) {
            new MaleNtfMessageObserver(maleFreeVChatTimeViewModel, lifecycleOwner);
        }
        new MaleProfileBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        new MaleStringBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
        // MaleStateBinder closes this constructor as it closes the other six, so the set of
        // objects built is the same whichever constructor runs.
        new MaleStateBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> viewModelClass) {
                return DetailViewModelHolder.this.getViewModel(viewModelClass);
            }
        };
    }
}
