// Stand-in for the Zego Express engine (im.zego.zegoexpress): a plain engine with no media or network.
package im.zego.zegoexpress.constants;

public enum ZegoScenario {
    GENERAL, COMMUNICATION, LIVE
}
