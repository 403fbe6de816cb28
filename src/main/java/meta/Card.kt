package meta

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

/**
 * The "card" object of a template message; nothing reads its fields.
 */
class Card : INoProguard, Serializable
