#!/usr/bin/env python3
"""Writes a plain placeholder PNG: one solid colour, 24x24. Usage: placeholder.py OUT.png RRGGBB"""
import struct, sys, zlib
def png(path, rgb, w=24, h=24):
    r, g, b = bytes.fromhex(rgb)
    raw = b"".join(b"\x00" + bytes([r, g, b]) * w for _ in range(h))
    def chunk(t, d): return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    with open(path, "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
                + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))
if __name__ == "__main__":
    png(sys.argv[1], sys.argv[2])
