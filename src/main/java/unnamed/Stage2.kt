/*
 * Exposes a read-only input and output pair, which serves as an interceptor chain stage.
 */
package unnamed

interface Stage2<INPUT, OUTPUT> {

    val input: INPUT

    val output: OUTPUT
}
