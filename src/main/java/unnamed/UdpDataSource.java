/*
 * Reads a stream of UDP datagrams named by a URI. open binds a socket to the URI's host and port,
 * joins the group when the host is a multicast address, and sets an 8-second receive timeout. read
 * receives one datagram at a time into a 2000-byte buffer and hands it out in pieces across calls,
 * reporting each datagram's size through bytesTransferred. close leaves the group, closes the
 * socket and resets the read state.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.util.Objects;

public final class UdpDataSource extends BaseDataSource {
    public InetAddress address;
    public boolean opened;
    public final DatagramPacket packet;
    public final byte[] packetBuffer;
    /**
     * Counts the bytes of the current datagram not yet returned; 0 makes the next read wait for a
     * new datagram.
     */
    public int packetRemaining;
    public MulticastSocket multicastSocket;
    public Uri uri;
    public DatagramSocket socket;
    public final int timeoutMs = 8000;

    public UdpDataSource() {
        super(true);
        // receive truncates a datagram longer than 2000 bytes, and the excess is lost.
        byte[] data = new byte[2000];
        packetBuffer = data;
        packet = new DatagramPacket(data, 0, 2000);
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) throws DataSourceException {
        if (readLength == 0) {
            return 0;
        }
        if (packetRemaining == 0) {
            try {
                // Blocks for up to timeoutMs. A timeout and other I/O failures become
                // DataSourceException with different codes.
                socket.receive(this.packet);
            } catch (SocketTimeoutException e) {
                throw new DataSourceException(e, 2002);
            } catch (IOException e2) {
                throw new DataSourceException(e2, 2001);
            }
            int packetLength = this.packet.getLength();
            packetRemaining = packetLength;
            bytesTransferred(packetLength);
        }
        int packetLength2 = this.packet.getLength();
        int i = packetRemaining;
        int bytesToRead = Math.min(i, readLength);
        // The copy starts where the previous read stopped, at packet length minus bytes remaining.
        // Example: a 1316-byte datagram read as 500 and then 500 copies from offsets 0 and 500 and
        // leaves 316.
        System.arraycopy(packetBuffer, packetLength2 - i, buffer, offset, bytesToRead);
        packetRemaining -= bytesToRead;
        return bytesToRead;
    }

    @Override
    public final Uri getUri() {
        return uri;
    }

    @Override
    public final long open(DataSpec dataSpec) throws DataSourceException {
        uri = dataSpec.uri;
        String host = uri.getHost();
        // A URI without a host fails here, before any socket is closed or bound.
        Objects.requireNonNull(host);
        int port = uri.getPort();
        closeSockets();
        try {
            address = InetAddress.getByName(host);
            InetSocketAddress inetAddress = new InetSocketAddress(address, port);
            if (address.isMulticastAddress()) {
                multicastSocket = new MulticastSocket(inetAddress);
                multicastSocket.joinGroup(address);
                socket = multicastSocket;
            } else {
                socket = new DatagramSocket(inetAddress);
            }
            socket.setSoTimeout(timeoutMs);
        } catch (SecurityException e) {
            throw new DataSourceException(e, 2006);
        } catch (IOException e2) {
            throw new DataSourceException(e2, 2001);
        }
        opened = true;
        transferStarted(dataSpec);
        // Returns -1 instead of a byte count; read never reports an end of input, only data or an
        // exception.
        return -1;
    }

    @Override
    public final void close() {
        uri = null;
        MulticastSocket multicastSocket = this.multicastSocket;
        if (multicastSocket != null) {
            try {
                InetAddress address = this.address;
                Objects.requireNonNull(address);
                // A failure to leave the group is ignored, so the socket below is still closed.
                multicastSocket.leaveGroup(address);
            } catch (IOException unused) {
            }
            this.multicastSocket = null;
        }
        DatagramSocket datagramSocket = socket;
        if (datagramSocket != null) {
            datagramSocket.close();
            socket = null;
        }
        address = null;
        packetRemaining = 0;
        // opened makes transferEnded run once per successful open, even if close is called again.
        if (opened) {
            opened = false;
            transferEnded();
        }
    }
}
