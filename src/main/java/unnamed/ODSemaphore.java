package unnamed;

/**
 * A classical counting semaphore built on the object monitor.
 */


public class ODSemaphore {

    private int counter;

    /**
    * Creates a semaphore that starts with a count of 1.
    */

    public ODSemaphore() {
        this(1);
    }

    /**
    * Creates a semaphore that starts with the given count.
    * @param i is the initial count with witch the semaphore should start.
    * @throws IllegalArgumentException if the initial count is < 0.
    */

    public ODSemaphore(int i) {
        if (i < 0) throw new IllegalArgumentException(i + " < 0");
        counter = i;
    }

    /**
    * Increases the count by 1 and notifies a waiting thread.
    */

    public synchronized void release() {
        // Notifying before the increment is fine: the woken thread cannot run again until release
        // leaves the monitor.
        notify();
        counter++;
    }

    /**
    * If the count is currently 0, this method will block until the count goes
    * positive due to a call to release. If the count is currently positive, this
    * call simply decrements the count by 1.
    *
    * @throws InterruptedException drops out of the blocking wait.
    */

    public synchronized void acquire() throws InterruptedException {
        while (counter == 0) wait();
        // The wait loop above rechecks after every wakeup, so the counter never goes below zero.
        counter--;
    }

}
