package app.fastscroll;

/**
 * Returns the section text for an item position.
 */
public interface SectionTextProvider {
    String getSectionText(int position);
}
