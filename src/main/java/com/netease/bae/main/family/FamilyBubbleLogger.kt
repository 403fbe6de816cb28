/*
 * Sends three family-bubble analytics events: exposure, click and close of a quick-reach prompt.
 * Each is a click ActionEvent with its own fixed mspm and the same list of BI resources. The class
 * holds no state, so its methods may be called in any order.
 */
package com.netease.bae.main.family

import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach
import unnamed.ActionEvent

class FamilyBubbleLogger {

    fun reportExposure(meta: FamilyQuickReach) {
        ActionEvent.createClick().report {
            mspm = "26.P12.S000.M76.K404.23026"
            // Each report sends the reach's tagName as strategy_type, its name as trigger_strategy
            // and its scene, as text, as trigger_loc. The other two methods repeat this order.
            appendBIResource(false, meta.tagName, "strategy_type")
            appendBIResource(false, meta.name, "trigger_strategy")
            appendBIResource(false, "", "")
            appendBIResource(false, meta.scene.toString(), "trigger_loc")
        }
    }

    fun reportClick(meta: FamilyQuickReach) {
        ActionEvent.createClick().report {
            mspm = "26.P12.S000.M76.K0000.22047"
            appendBIResource(false, meta.tagName, "strategy_type")
            appendBIResource(false, meta.name, "trigger_strategy")
            appendBIResource(false, "", "")
            appendBIResource(false, meta.scene.toString(), "trigger_loc")
        }
    }

    fun reportClose(meta: FamilyQuickReach) {
        ActionEvent.createClick().report {
            mspm = "26.P12.S000.M76.K0000.22045"
            appendBIResource(false, meta.tagName, "strategy_type")
            appendBIResource(false, meta.name, "trigger_strategy")
            appendBIResource(false, "", "")
            appendBIResource(false, meta.scene.toString(), "trigger_loc")
        }
    }

}
