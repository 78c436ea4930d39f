"""Stand-in for the app's server, which is not here: an echo server on 127.0.0.1.

Each POST gets 200 and a body made of what it received: the path with its query, the headers and
the body. Usage: python3 stubs/echo_server.py PORT
"""
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer


class Echo(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        reply = f"{self.path}\n{self.headers}".encode() + body
        self.send_response(200)
        self.send_header("Content-Length", str(len(reply)))
        self.end_headers()
        self.wfile.write(reply)


HTTPServer(("127.0.0.1", int(sys.argv[1])), Echo).serve_forever()
