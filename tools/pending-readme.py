#!/usr/bin/env python3
"""Rewrites the README's table of files that wait under src/pending/java (per package, counted
from the tree), between the markers <!-- pending:begin --> and <!-- pending:end -->.
Run from the project root after files move in or out of src/pending/java."""
import collections, os

KEEP_OUT = {  # left out for good: listed with their reasons above the table
    "com/example/schedule/R.java",
    "org/apache/commons/compress/compressors/brotli/BrotliCompressorInputStream.java",
}
FOREIGN = ("app/", "docx/", "vml/", "chart/", "androidx/")
root = "src/pending/java"
counts = collections.Counter()
for d, _, files in os.walk(root):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), root)
        if rel in KEEP_OUT or rel.startswith(FOREIGN):
            continue
        parts = rel.split("/")
        if parts[:3] == ["com", "example", "schedule"]:
            key = "/".join(parts[3:5]) if len(parts) > 5 else (parts[3] if len(parts) > 4 else "(root)")
        else:
            key = parts[0] + "/"
        counts[key] += 1
rows = ["| package (under com/example/schedule unless it ends in /) | files |", "| --- | --- |"]
rows += [f"| {k} | {v} |" for k, v in sorted(counts.items())]
rows.append(f"| all | {sum(counts.values())} |")
text = open("README.md", encoding="utf-8").read()
b, e = "<!-- pending:begin -->", "<!-- pending:end -->"
head, rest = text.split(b, 1)
tail = rest.split(e, 1)[1]
open("README.md", "w", encoding="utf-8").write(head + b + "\n" + "\n".join(rows) + "\n" + e + tail)
