/*
 * Turns the BufferedReader in a ReaderHolder's source field into a read-only Iterator of lines
 * that reads one line ahead. hasNext reads into the line field and sets eof at end of stream. next
 * returns that buffered line, clears it and passes it to AdsUtil.trackLine before returning it.
 */
package app.io;

import java.io.BufferedReader;
import java.util.Iterator;
import java.util.NoSuchElementException;

import app.ads.sdk.AdsUtil;

import u9.ReaderHolder;

public final class LineReaderIterator implements Iterator {
    /**
     * The line read ahead by hasNext and not yet handed out; null means nothing is buffered.
     */
    public String line;
    /**
     * Set once readLine returns null, so later hasNext calls return false without touching the
     * reader again.
     */
    public boolean eof;
    public final u9.ReaderHolder reader;

    public LineReaderIterator(u9.ReaderHolder readerHolder) {
        this.reader = readerHolder;
    }

    @Override
    public final boolean hasNext() {
        try {
            String current = this.line;
            // Repeated hasNext calls return true without reading, because a buffered line stays
            // until next takes it.
            if (current != null) {
                return true;
            }
            if (this.eof) {
                return false;
            }
            // The holder's source must be a BufferedReader; otherwise the ClassCastException is
            // caught below and rethrown.
            String next = ((java.io.BufferedReader) this.reader.source).readLine();
            this.line = next;
            if (next == null) {
                this.eof = true;
                return false;
            }
            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        String nextLine = this.line;
        // Clearing the buffer makes the following hasNext read a fresh line; without it the same
        // line would be returned on every call.
        this.line = null;
        AdsUtil.trackLine(nextLine);
        return nextLine;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    // Rethrows the reader's checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
