/*
 * Extends the builder-made string config with three optional action providers for the positive,
 * negative and neutral buttons, each set after construction.
 */
package unnamed

class ButtonActionConfig(builder: StringConfig.Builder) : StringConfig(builder) {
    /**
     * Stays null until setPositiveAction is called, and the negative and neutral fields follow the
     * same rule.
     */
    private var positiveAction: ValueProvider<UnitSingleton>? = null
    private var negativeAction: ValueProvider<UnitSingleton>? = null
    private var neutralAction: ValueProvider<UnitSingleton>? = null

    fun getPositiveAction(): ValueProvider<UnitSingleton>? {
        return positiveAction
    }

    fun getNegativeAction(): ValueProvider<UnitSingleton>? {
        return negativeAction
    }

    fun getNeutralAction(): ValueProvider<UnitSingleton>? {
        return neutralAction
    }

    fun setPositiveAction(positiveAction: ValueProvider<UnitSingleton>?) {
        this.positiveAction = positiveAction
    }

    fun setNegativeAction(negativeAction: ValueProvider<UnitSingleton>?) {
        this.negativeAction = negativeAction
    }

    fun setNeutralAction(neutralAction: ValueProvider<UnitSingleton>?) {
        this.neutralAction = neutralAction
    }
}
