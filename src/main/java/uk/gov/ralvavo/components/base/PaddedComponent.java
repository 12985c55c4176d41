/*
 * Single-method interface for views that can remove padding from their child views when asked.
 */
package uk.gov.ralvavo.components.base;

public interface PaddedComponent {
    void removeChildPadding();
}
