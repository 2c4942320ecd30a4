#!/usr/bin/env bash
# Starts or stops the chat server stand-in (Debian's ejabberd with stubs/xmpp/ejabberd.yml) for a
# backend stand-in on port PORT: XMPP clients on 127.0.0.1:PORT+1002, the HTTP admin API on
# 127.0.0.1:PORT+1003, its data and its self-signed certificate (cert.pem) in /tmp/ejabberd-PORT (new
# on every start).
#   stubs/xmpp/ejabberd.sh start PORT | stop PORT
set -euo pipefail
cmd=${1:?start or stop}; port=${2:?backend port}
dir=/tmp/ejabberd-$port
node=ejabberd$port@localhost
ctl() { ejabberdctl --node "$node" --config "$dir/ejabberd.yml" --ctl-config "$dir/ejabberdctl.cfg" \
    --spool "$dir/spool" --logs "$dir" "$@"; }
case $cmd in
  start)
    command -v ejabberdctl >/dev/null || { echo "ejabberd is not installed (apt-get install ejabberd)" >&2; exit 1; }
    # A server left running (a test JVM that was killed) is stopped, and waited for, first.
    [ -f "$dir/ejabberd.yml" ] && ctl stop >/dev/null 2>&1 && ctl stopped >/dev/null 2>&1 || true
    rm -rf "$dir"; mkdir -p "$dir/spool"
    # A self-signed certificate for the domain "localhost", which the tests' JVM trusts (ChatSteps).
    openssl req -x509 -newkey rsa:2048 -nodes -days 7 -subj /CN=localhost -addext subjectAltName=DNS:localhost \
        -keyout "$dir/key.pem" -out "$dir/cert.pem" 2>/dev/null
    cat "$dir/key.pem" "$dir/cert.pem" > "$dir/server.pem"
    sed -e "s/@XMPP_PORT@/$((port + 1002))/" -e "s/@API_PORT@/$((port + 1003))/" -e "s|@CERT@|$dir/server.pem|" \
        "$(dirname "$0")/ejabberd.yml" > "$dir/ejabberd.yml"
    printf 'EJABBERD_PID_PATH=%s\n' "$dir/ejabberd.pid" > "$dir/ejabberdctl.cfg"
    if [ "$(id -u)" = 0 ]; then chown -R ejabberd: "$dir"; fi
    ctl start
    ctl started
    ;;
  stop)
    [ -f "$dir/ejabberd.yml" ] && ctl stop >/dev/null 2>&1 && ctl stopped >/dev/null 2>&1 || true
    ;;
  *) echo "usage: $0 start|stop PORT" >&2; exit 2 ;;
esac
