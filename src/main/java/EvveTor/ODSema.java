package EvveTor;

/**
 * A counting semaphore.
 */
public class ODSema
{
    /**
     * The default constructor.
     */
    public ODSema()
    {
        this(1);
    }

    /**
     * Constructor.
     * @param i the initial value.
     * @exception IllegalArgumentException if <tt>i</tt> is less than
     * 0.
     */
    public ODSema(int i)
    {
        if (i < 0)
            throw new IllegalArgumentException(i + " < 0");
 
        counter = i;
    }

    /**
     * Increments the semaphore number, waking one waiting thread
     * for the permit it adds.
     */
    public synchronized void release()
    {
        notify();

        ++counter;
    }

    /**
     * Decrements the semaphore number. If the semaphore number
     * would otherwise be less than zero then block (allow
     * other threads to execute) until the operation can be
     * safely completed.
     * @exception InterruptedException if the intrinsic <tt>wait</tt>
     * operation is interrupted.
     */
    public synchronized void acquire() throws InterruptedException
    {
        while (counter == 0)
            wait();

        --counter;
    }

    /** The current semaphore number. */
    private int counter;
}
