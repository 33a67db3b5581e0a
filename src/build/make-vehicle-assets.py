#!/usr/bin/env python3
"""Placeholder vehicle assets for VehicleRenderer (plain solid shapes).

For every skin in app/map/VehicleCatalog.java it writes src/main/assets/vehicles/<file>: a glTF 2.0
binary holding one box (4.5 m long, 1.8 m wide, 1.4 m tall, standing on y = 0, nose towards -z) in
one material of the skin's paint colour (grey when the skin has none), in a node named "paint" so
that a chosen paint colour applies to it. Each kit folder gets a colormap.png of one solid colour.
Run from the project root: python3 src/build/make-vehicle-assets.py
"""
import json
import os
import re
import struct
import zlib

ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
CATALOG = os.path.join(ROOT, "src/main/java/app/map/VehicleCatalog.java")
OUT = os.path.join(ROOT, "src/main/assets/vehicles")
GREY = 0xFF8A9099
KIT_COLOUR = 0xFF8A9099


def skins():
    """(file, kit, paint or None) of each `new Skin(...)` in the catalogue."""
    src = open(CATALOG, encoding="utf-8").read()
    for m in re.finditer(r'new Skin\("[^"]*", "[^"]*", "([^"]+)", "([^"]+)", (true|false), ([^,]+), ([^)]+)\)', src):
        file, kit, a, b = m.group(1), m.group(2), m.group(4).strip(), m.group(5).strip()
        # Two constructors: (…, flip, Long paint, int defaults) and (…, flip, boolean pro, Long paint).
        paint = b if a in ("true", "false") else a
        paint = None if paint == "null" else int(paint.rstrip("L"))
        yield file, kit, paint


def linear(c):
    c /= 255.0
    return c / 12.92 if c <= 0.04045 else ((c + 0.055) / 1.055) ** 2.4


def box_glb(argb):
    hx, hy, hz = 0.9, 1.4, 2.25
    faces = [  # normal, four corners (counter-clockwise seen from outside)
        ((1, 0, 0), [(hx, 0, hz), (hx, 0, -hz), (hx, hy, -hz), (hx, hy, hz)]),
        ((-1, 0, 0), [(-hx, 0, -hz), (-hx, 0, hz), (-hx, hy, hz), (-hx, hy, -hz)]),
        ((0, 1, 0), [(-hx, hy, hz), (hx, hy, hz), (hx, hy, -hz), (-hx, hy, -hz)]),
        ((0, -1, 0), [(-hx, 0, -hz), (hx, 0, -hz), (hx, 0, hz), (-hx, 0, hz)]),
        ((0, 0, 1), [(-hx, 0, hz), (hx, 0, hz), (hx, hy, hz), (-hx, hy, hz)]),
        ((0, 0, -1), [(hx, 0, -hz), (-hx, 0, -hz), (-hx, hy, -hz), (hx, hy, -hz)]),
    ]
    pos, nrm, idx = b"", b"", b""
    for i, (n, corners) in enumerate(faces):
        for c in corners:
            pos += struct.pack("<3f", *c)
            nrm += struct.pack("<3f", *n)
        b = 4 * i
        idx += struct.pack("<6H", b, b + 1, b + 2, b, b + 2, b + 3)
    binary = pos + nrm + idx
    binary += b"\0" * (-len(binary) % 4)
    r, g, b_ = (argb >> 16) & 255, (argb >> 8) & 255, argb & 255
    doc = {
        "asset": {"version": "2.0", "generator": "make-vehicle-assets.py (placeholder box)"},
        "scene": 0,
        "scenes": [{"nodes": [0]}],
        "nodes": [{"mesh": 0, "name": "paint"}],  # VehicleRenderer repaints nodes named "…paint…"
        "meshes": [{"primitives": [{"attributes": {"POSITION": 0, "NORMAL": 1}, "indices": 2, "material": 0}]}],
        "materials": [{"name": "paint", "pbrMetallicRoughness": {
            "baseColorFactor": [round(linear(r), 5), round(linear(g), 5), round(linear(b_), 5), 1.0],
            "metallicFactor": 0.2, "roughnessFactor": 0.5}}],
        "buffers": [{"byteLength": len(binary)}],
        "bufferViews": [
            {"buffer": 0, "byteOffset": 0, "byteLength": len(pos), "target": 34962},
            {"buffer": 0, "byteOffset": len(pos), "byteLength": len(nrm), "target": 34962},
            {"buffer": 0, "byteOffset": len(pos) + len(nrm), "byteLength": len(idx), "target": 34963},
        ],
        "accessors": [
            {"bufferView": 0, "componentType": 5126, "count": 24, "type": "VEC3",
             "min": [-hx, 0, -hz], "max": [hx, hy, hz]},
            {"bufferView": 1, "componentType": 5126, "count": 24, "type": "VEC3"},
            {"bufferView": 2, "componentType": 5123, "count": 36, "type": "SCALAR"},
        ],
    }
    js = json.dumps(doc, separators=(",", ":")).encode()
    js += b" " * (-len(js) % 4)
    body = struct.pack("<II", len(js), 0x4E4F534A) + js + struct.pack("<II", len(binary), 0x004E4942) + binary
    return struct.pack("<III", 0x46546C67, 2, 12 + len(body)) + body


def solid_png(argb, size=16):
    r, g, b = (argb >> 16) & 255, (argb >> 8) & 255, argb & 255
    rows = b"".join(b"\0" + bytes((r, g, b)) * size for _ in range(size))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))


def main():
    kits = set()
    for file, kit, paint in skins():
        path = os.path.join(OUT, file)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "wb") as f:
            f.write(box_glb(paint if paint is not None else GREY))
        kits.add(kit)
    for kit in sorted(kits):
        os.makedirs(os.path.join(OUT, kit), exist_ok=True)
        with open(os.path.join(OUT, kit, "colormap.png"), "wb") as f:
            f.write(solid_png(KIT_COLOUR))


if __name__ == "__main__":
    main()
