// Stand-in for the Zego Express engine (im.zego.zegoexpress): a plain engine with no media or network.
package im.zego.zegoexpress.callback;

/** Engine events; the stand-in engine has none to send. */
public abstract class IZegoEventHandler {
}
