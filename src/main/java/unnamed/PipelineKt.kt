/*
 * pipe composes two stages with chain and casts the result to the combined stage type.
 */
package unnamed

infix fun <IN, MID, RESULT> PipelineStage<IN, MID>.pipe(next: PipelineStage<MID, RESULT>): PipelineStage<IN, RESULT> = this.chain(next) as PipelineStage<IN, RESULT>
