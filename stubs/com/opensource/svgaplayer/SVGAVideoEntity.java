// Stand-in for the SVGA player (com.opensource.svgaplayer): a renderer; no SVGA decoding here, so every parse reports an error.
package com.opensource.svgaplayer;

/** A parsed SVGA animation; the stand-in parser makes none. */
public class SVGAVideoEntity {
}
