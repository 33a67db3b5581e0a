package app.motion;

import app.map.SearchScreen;

/**
 * The car search template's callback (kind 7, the only kind built): typed text and the submitted
 * query both go to the search screen, which keeps the text and searches for it (a blank text
 * searches nothing).
 */
public final class Callbacks implements androidx.car.app.model.SearchTemplate.SearchCallback {
    public final Object target;

    public Callbacks(int kind, Object target) {
        this.target = target;
    }

    @Override
    public final void onSearchTextChanged(String searchText) {
        SearchScreen screen = (SearchScreen) this.target;
        screen.query = searchText;
        screen.search(searchText);
    }

    @Override
    public final void onSearchSubmitted(String searchText) {
        onSearchTextChanged(searchText);
    }
}
