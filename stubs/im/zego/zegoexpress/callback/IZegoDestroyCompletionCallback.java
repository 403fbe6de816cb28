// Stand-in for the Zego Express engine (im.zego.zegoexpress): a plain engine with no media or network.
package im.zego.zegoexpress.callback;

public interface IZegoDestroyCompletionCallback {
    void onDestroyCompletion();
}
