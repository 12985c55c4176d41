/*
 * Answers the test info click with a ShowBrowserTab effect that holds a fixed help page address.
 */
package app.home

class OnTestInfoClicked(private val viewModel: HomeViewModel) {

    suspend operator fun invoke() = viewModel.effects.send(
        HomeViewModel.Effect.ShowBrowserTab(
            "https://www.mygov.scot/help-qr-check-in/#if-you-test-positive-for-covid-19-after-visiting-a-venue"
        )
    )
}
