/*
 * A mutable pair of search text and result text, with a no-argument constructor and setters. Its
 * field names match the searchText and resultText keys of the stored history JSON.
 */
package dk.raltevo.model;

/**
 * One saved translation: the searched text and its result.
 */
public class Data_Search {
    String searchText;
    String resultText;

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getResultText() {
        return resultText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public Data_Search() {
    }
}
