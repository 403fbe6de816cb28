// Stand-in for the video creator SDK's INMCAudioEffectPackage (com.netease.nmvideocreator.audio.effect.meta): a
// package of audio effect settings, as JSON or binary.
package com.netease.nmvideocreator.audio.effect.meta;

public interface INMCAudioEffectPackage {
}
