/*
 * Interface with eight methods; b compares with another cn1.
 */
package unnamed;

public interface cn1 {
   boolean a();

   boolean b(cn1 other);

   void clear();

   void e();

   boolean i();

   boolean isRunning();

   void j();

   boolean k();
}
