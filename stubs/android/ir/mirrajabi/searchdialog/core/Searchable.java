// Stand-in for the search-dialog library (not served by the registry): the item type its dialog
// lists and filters by title.
package ir.mirrajabi.searchdialog.core;

public interface Searchable {
    String getTitle();
}
