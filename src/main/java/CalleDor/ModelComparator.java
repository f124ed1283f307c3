/*
 * Orders OneModel objects by percentage from high to low; for 30 and 10, 10 minus 30 is negative,
 * so the 30 model comes first.
 */
package CalleDor;

import java.util.Comparator;

//***************************************************************************
//* ModelComparator - Comparator to sort models with population order
//***************************************************************************

class ModelComparator implements Comparator
{
  public int compare(Object o1, Object o2)
  {
    OneModel le1 = (OneModel)o1;
    OneModel le2 = (OneModel)o2;
    if(le2.percentage-le1.percentage < 0 ) return -1;
    if(le2.percentage-le1.percentage > 0 ) return  1;
    return 0;
  }
}
