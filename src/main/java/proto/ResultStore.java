/*
 * A single-method sink that receives ResultEvent messages.
 */
package proto;

/** Keeps the result events handed to it. */
public interface ResultStore {
    void save(ResultEvent event);
}
