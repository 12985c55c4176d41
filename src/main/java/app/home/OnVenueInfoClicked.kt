/*
 * Like OnTestInfoClicked, sends a ShowBrowserTab effect, but it points at a different section of
 * the same help page.
 */
package app.home

class OnVenueInfoClicked(private val viewModel: HomeViewModel) {

    suspend operator fun invoke() = viewModel.effects.send(
        HomeViewModel.Effect.ShowBrowserTab(
            "https://www.mygov.scot/help-qr-check-in/#what-happens-if-someone-tests-positive-for-covid-19-after-you-ve-visited-a-venue"
        )
    )
}
