/*
 * Wires the official-account message detail screen by resolving one MessageDetailViewModel2 and
 * attaching three helpers to it: a DetailNtfObserver, plus anonymous subclasses of
 * DetailProfileBinder and ChatRelationBinder. Every constructor follows the same order. It asks
 * getViewModel first and falls back to a ViewModelProvider on the given store owner. It starts the
 * notification observer only when both a view model and a lifecycle owner exist, then always
 * creates the two binders. The binders' findViewModel is routed back to this object's
 * getViewModel, so one override in a subclass feeds all three helpers. No helper reference is
 * kept, and the class has no fields.
 */
package com.netease.bae.message.impl.detail.official;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.message.impl.detail.ChatRelationBinder;
import com.netease.bae.message.impl.detail.DetailNtfObserver;
import com.netease.bae.message.impl.detail.DetailProfileBinder;
import com.netease.bae.message.impl.detail.MessageDetailViewModel2;

import unnamed.RoomComponent;

/**
 * The constructors differ only in which object acts as the view-model store owner and which acts
 * as the lifecycle owner. When a Fragment or FragmentActivity is the only argument, it plays both
 * roles.
 */
public class OfficialDetailBinder implements RoomComponent {
    public OfficialDetailBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {
        // getViewModel runs from inside the constructor, so an override executes before any
        // subclass field initializers and must not rely on subclass state.
        MessageDetailViewModel2 v = getViewModel(MessageDetailViewModel2.class);
        if (v == null && fragment != null) {
            // ViewModelProvider returns the instance already held in this fragment's store if
            // there is one, so repeated binders on the same fragment share one view model.
            v = new ViewModelProvider(fragment).get(MessageDetailViewModel2.class);
        }
        // With a null lifecycle owner the notification observer is skipped, but the two binders
        // below are still created with that null passed through.
        if (v != null && lifecycleOwner!= null) {
            new DetailNtfObserver(v, lifecycleOwner);
        }
        // The anonymous subclass makes the binder ask this object for view models; with the
        // default getViewModel it receives null for every class.
        new DetailProfileBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> t) {
                return OfficialDetailBinder.this.getViewModel(t);
            }
        };
        new ChatRelationBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> t) {
                return OfficialDetailBinder.this.getViewModel(t);
            }
        };
    }

    /**
     * The fragment serves as both the store owner and the lifecycle owner.
     */
    public OfficialDetailBinder(Fragment fragment) {
        MessageDetailViewModel2 v = getViewModel(MessageDetailViewModel2.class);
        if (v == null && fragment != null) {
            v = new ViewModelProvider(fragment).get(MessageDetailViewModel2.class);
        }
        if (v != null && fragment != null) {
            new DetailNtfObserver(v, fragment);
        }
        new DetailProfileBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> t) {
                return OfficialDetailBinder.this.getViewModel(t);
            }
        };
        new ChatRelationBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> t) {
                return OfficialDetailBinder.this.getViewModel(t);
            }
        };
    }

    /**
     * Activity scope: the view model is the same instance any other caller gets when it requests
     * MessageDetailViewModel2 from this activity, and it outlives individual fragments.
     */
    public OfficialDetailBinder(FragmentActivity activity) {
        MessageDetailViewModel2 v = getViewModel(MessageDetailViewModel2.class);
        if (v == null && activity != null) {
            v = new ViewModelProvider(activity).get(MessageDetailViewModel2.class);
        }
        if (v != null && activity != null) {
            new DetailNtfObserver(v, activity);
        }
        new DetailProfileBinder(activity, activity) {
            @Override
            protected <T> T findViewModel(Class<T> t) {
                return OfficialDetailBinder.this.getViewModel(t);
            }
        };
        new ChatRelationBinder(activity, activity) {
            @Override
            protected <T> T findViewModel(Class<T> t) {
                return OfficialDetailBinder.this.getViewModel(t);
            }
        };
    }

    /**
     * The store comes from the activity and the lifecycle from the caller, so observation can stop
     * before the activity does when a shorter-lived owner is passed.
     */
    public OfficialDetailBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        MessageDetailViewModel2 v = getViewModel(MessageDetailViewModel2.class);
        if (v == null && activity != null) {
            v = new ViewModelProvider(activity).get(MessageDetailViewModel2.class);
        }
        if (v != null && lifecycleOwner != null) {
            new DetailNtfObserver(v, lifecycleOwner);
        }
        new DetailProfileBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> t) {
                return OfficialDetailBinder.this.getViewModel(t);
            }
        };
        new ChatRelationBinder(activity, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> t) {
                return OfficialDetailBinder.this.getViewModel(t);
            }
        };
    }

    /**
     * The most general form. If both arguments are null, only the two binders are created, each
     * receiving the nulls.
     */
    public OfficialDetailBinder(ViewModelStoreOwner value, LifecycleOwner value2) {
        MessageDetailViewModel2 v = getViewModel(MessageDetailViewModel2.class);
        if (v == null && value != null) {
            v = new ViewModelProvider(value).get(MessageDetailViewModel2.class);
        }
        if (v != null && value2 != null) {
            new DetailNtfObserver(v, value2);
        }
        new DetailProfileBinder(value, value2) {
            @Override
            protected <T> T findViewModel(Class<T> t) {
                return OfficialDetailBinder.this.getViewModel(t);
            }
        };
        new ChatRelationBinder(value, value2) {
            @Override
            protected <T> T findViewModel(Class<T> t) {
                return OfficialDetailBinder.this.getViewModel(t);
            }
        };
    }

    /**
     * Here the Fragment is only the lifecycle owner; the view model comes from value's store, not
     * the fragment's.
     */
    public OfficialDetailBinder(ViewModelStoreOwner value, Fragment fragment) {
        MessageDetailViewModel2 v = getViewModel(MessageDetailViewModel2.class);
        if (v == null && value != null) {
            v = new ViewModelProvider(value).get(MessageDetailViewModel2.class);
        }
        if (v != null && fragment != null) {
            new DetailNtfObserver(v, fragment);
        }
        new DetailProfileBinder(value, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> t) {
                return OfficialDetailBinder.this.getViewModel(t);
            }
        };
        new ChatRelationBinder(value, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> t) {
                return OfficialDetailBinder.this.getViewModel(t);
            }
        };
    }

    /**
     * The activity is only the lifecycle owner; the view model is taken from value's store.
     */
    public OfficialDetailBinder(ViewModelStoreOwner value, FragmentActivity activity) {
        MessageDetailViewModel2 v = getViewModel(MessageDetailViewModel2.class);
        if (v == null && value != null) {
            v = new ViewModelProvider(value).get(MessageDetailViewModel2.class);
        }
        if (v != null && activity != null) {
            new DetailNtfObserver(v, activity);
        }
        new DetailProfileBinder(value, activity) {
            @Override
            protected <T> T findViewModel(Class<T> t) {
                return OfficialDetailBinder.this.getViewModel(t);
            }
        };
        new ChatRelationBinder(value, activity) {
            @Override
            protected <T> T findViewModel(Class<T> t) {
                return OfficialDetailBinder.this.getViewModel(t);
            }
        };
    }


    // Hook for subclasses to supply a view model; null lets the constructors create one.
    public <T> T getViewModel(Class<T> clazz) {
        // Returning null makes each constructor fall through to ViewModelProvider, while the
        // binders' findViewModel calls get null.
        return null;
    }
}
