package com.netease.play.player.effect.meta

/**
 * An audio effect package that AudioEffectHelper applies to a live engine: either a JSON package
 * of effect settings (AudioEffectJsonPackage) or a binary FIR impulse (unnamed.AudioEffectData).
 */
interface IAudioEffectPackage
