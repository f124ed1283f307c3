/*
 * Mutable record of one int and four doubles, accessed through public fields.
 */
package unnamed;

class MyVector

{

        public int num;
        public double depx;
        public double depy;
        public double x;
        public double y;

}
