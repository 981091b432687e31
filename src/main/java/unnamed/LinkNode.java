/*
 * Node of a doubly linked ring; a new node points to itself both ways.
 */
package unnamed;

import java.util.ArrayList;

public final class LinkNode {
  public final Object value;
  public LinkNode next = this;
  public LinkNode prev = this;
  public ArrayList items;

  public LinkNode(Poolable value) {
    this.value = value;
  }
}
