package app.net;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import app.logging.DebugLogger;

public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    /**
     * @param connection The URL Connection we're reading the stream for.
     */
    public HttpErrorReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    /**
     * @return null for a 2xx response, otherwise a message with the URL, the status code and
     * the body of the error stream.
     */
    public String readErrorBody() {
        boolean successful = false;
        try {
            // Integer division keeps only the hundreds digit, so 200 through 299 count as success;
            // 304 gives 3 and is read as an error.
            if (connection.getResponseCode() / 100 == 2) {
                successful = true;
            }
        } catch (IOException e) {
        }
        if (successful) return null;
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("Unable to fetch ").append(connection.getURL()).append(". "
                + "Failed with ").append(connection.getResponseCode()).append("\n");
            // A reply without a body, such as 304, has no error stream; the message ends here.
            if (connection.getErrorStream() == null) return builder.toString();
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                connection.getErrorStream()));
            StringBuilder toCheck = new StringBuilder();
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    toCheck.append(line).append('\n');
                }
            } finally {
                try {
                    reader.close();
                } catch (Exception e) {
                    // failures while closing are ignored
                }
            }
            // Each error-stream line ends with a newline, so the result is the header line
            // followed by the body exactly as read line by line.
            return builder.append(toCheck.toString()).toString();
        } catch (IOException e) {
            DebugLogger.logError("get error failed ", e);
            // Any I/O failure while building the message returns the exception's own message
            // instead, which may itself be null.
            return e.getMessage();
        }
    }

    @Override
    public void close() {
        // Closing disconnects the shared connection, so call it only after readErrorBody is done.
        connection.disconnect();
    }
}
